// Stand-in for window insets (WindowInsetsCompat) as a builder's starting state.
package insets;

public class InsetsState {
}
