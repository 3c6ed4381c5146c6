// Stand-in for Room's Migration (only its array type is used).
package androidx.room.migration;

public abstract class Migration {
}
