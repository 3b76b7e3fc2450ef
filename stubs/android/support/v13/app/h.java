/*
 * Small replacement for the outside pager adapter android.support.v13.app.h: pages that are
 * android.app.Fragments, over the served android.support.v4.view.PagerAdapter. A page fragment is
 * asked for with a(position) and added when the pager shows the page, and removed when the pager
 * drops it; b() gives the count, a(ViewGroup,int,Object) drops a page, b(ViewGroup,int,Object)
 * marks the page in front.
 */
package android.support.v13.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class h extends PagerAdapter {
    private final FragmentManager fragmentManager;
    private final ArrayList<Fragment> pages = new ArrayList<Fragment>();
    private FragmentTransaction transaction;
    private Fragment primary;

    public h(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** The fragment of the page at the position. */
    public abstract Fragment a(int position);

    /** The number of pages. */
    public abstract int b();

    private FragmentTransaction transaction() {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        return transaction;
    }

    @Override
    public final int getCount() {
        return b();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (position < pages.size() && pages.get(position) != null) {
            return pages.get(position);
        }
        Fragment fragment = a(position);
        while (pages.size() <= position) {
            pages.add(null);
        }
        pages.set(position, fragment);
        fragment.setMenuVisibility(false);
        transaction().add(container.getId(), fragment);
        return fragment;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        a(container, position, object);
    }

    /** Drops the page: its fragment is removed. */
    public void a(ViewGroup container, int position, Object object) {
        if (position < pages.size() && pages.get(position) == object) {
            pages.set(position, null);
        }
        if (object == primary) {
            primary = null;
        }
        transaction().remove((Fragment) object);
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        b(container, position, object);
    }

    /** Marks the page in front: only its fragment shows its menu. */
    public void b(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != primary) {
            if (primary != null) {
                primary.setMenuVisibility(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
            }
            primary = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            transaction.commitAllowingStateLoss();
            transaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
