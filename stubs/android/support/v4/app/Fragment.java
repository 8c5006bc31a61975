// Stand-in for support-v4's Fragment, on the platform android.app.Fragment (which has onAttach(Context)).
// It shadows the copy in support-v4 r7, which stays on the classpath for ViewPager and PagerAdapter.
package android.support.v4.app;

/**
 * Unlike support-v4's, this Fragment is a platform android.app.Fragment.
 */
public class Fragment extends android.app.Fragment {
}
