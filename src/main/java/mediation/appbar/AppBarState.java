package mediation.appbar;

/**
 * Where an AppBarLayout stands: fully expanded, fully collapsed, or in between.
 */
public enum AppBarState {
    EXPANDED,
    COLLAPSED,
    INTERNEDIATE
}
