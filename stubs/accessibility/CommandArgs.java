// Stand-in for the arguments of an accessibility view command; the commands here take none.
package accessibility;

public class CommandArgs {
}
