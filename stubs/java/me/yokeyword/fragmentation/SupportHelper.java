// Stand-in for Fragmentation for androidx (me.yokeyword:fragmentationx, not served): look-ups of
// support fragments in a FragmentManager.
package me.yokeyword.fragmentation;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class SupportHelper {

    /** The fragment of this class added to the manager (tagged with its class name, or found among the added ones). */
    @SuppressWarnings("unchecked")
    @Nullable
    public static <T extends ISupportFragment> T findFragment(FragmentManager fragmentManager, Class<T> fragmentClass) {
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentClass.getName());
        if (fragment == null) {
            for (Fragment added : fragmentManager.getFragments()) {
                if (added.getClass() == fragmentClass) {
                    fragment = added;
                    break;
                }
            }
        }
        return (T) fragment;
    }

    /** The support fragment of the newest back-stack entry, or null when the back stack is empty. */
    @Nullable
    public static ISupportFragment getBackStackTopFragment(FragmentManager fragmentManager) {
        int count = fragmentManager.getBackStackEntryCount();
        if (count == 0) {
            return null;
        }
        String name = fragmentManager.getBackStackEntryAt(count - 1).getName();
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        return fragment instanceof ISupportFragment ? (ISupportFragment) fragment : null;
    }

    /** The last added support fragment that is shown (not hidden), or null. */
    @Nullable
    static ISupportFragment getActiveFragment(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof ISupportFragment && fragment.isResumed() && !fragment.isHidden() && fragment.getUserVisibleHint()) {
                return (ISupportFragment) fragment;
            }
        }
        return null;
    }
}
