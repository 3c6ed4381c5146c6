// Stand-in for Room's Migration (only its array type is used).
package migration;

public abstract class Migration {
}
