/*
 * Small replacement for the outside gallery library's StateManager (com.actions.gallery3d): the
 * stack of gallery pages of one host; the top page is shown and gets pause/resume. The stack is
 * saved into a Bundle and rebuilt from it.
 */
package com.actions.gallery3d.app;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;

public class StateManager {
    private static final String KEY_STATES = "gallery3d-states";

    private final GalleryHost host;
    private final ArrayList<AlbumPage> stack = new ArrayList<AlbumPage>();
    private boolean resumed;

    public StateManager(GalleryHost host) {
        this.host = host;
    }

    private AlbumPage top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    private void push(Class<? extends AlbumPage> klass, Bundle data, Bundle state) {
        AlbumPage page;
        try {
            page = klass.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot start " + klass, e);
        }
        if (resumed && top() != null) {
            top().pause();
        }
        page.create(host, data, state);
        stack.add(page);
        if (resumed) {
            page.resume();
        }
    }

    public void startState(Class<? extends AlbumPage> klass, Bundle data) {
        push(klass, data, null);
    }

    public int getStateCount() {
        return stack.size();
    }

    public void goBack() {
        AlbumPage page = top();
        if (page == null) {
            return;
        }
        if (resumed) {
            page.pause();
        }
        page.destroy();
        stack.remove(stack.size() - 1);
        if (resumed && top() != null) {
            top().resume();
        }
    }

    public void resume() {
        if (!resumed) {
            resumed = true;
            if (top() != null) {
                top().resume();
            }
        }
    }

    public void pause() {
        if (resumed) {
            resumed = false;
            if (top() != null) {
                top().pause();
            }
        }
    }

    public void destroy() {
        while (!stack.isEmpty()) {
            goBack();
        }
    }

    public void saveState(Bundle outState) {
        Parcelable[] states = new Parcelable[stack.size()];
        for (int i = 0; i < states.length; i++) {
            AlbumPage page = stack.get(i);
            Bundle state = new Bundle();
            state.putString("class", page.getClass().getName());
            state.putBundle("data", page.data);
            state.putBundle("state", page.saveState());
            states[i] = state;
        }
        outState.putParcelableArray(KEY_STATES, states);
    }

    @SuppressWarnings("unchecked")
    public void restoreFromState(Bundle inState) {
        Parcelable[] states = inState.getParcelableArray(KEY_STATES);
        if (states == null) {
            return;
        }
        destroy();
        for (Parcelable parcelable : states) {
            Bundle state = (Bundle) parcelable;
            try {
                push((Class<? extends AlbumPage>) Class.forName(state.getString("class")), state.getBundle("data"), state.getBundle("state"));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The pages' grids fit their columns to the width themselves. */
    public void onConfigurationChange(Configuration config) {
    }

    /** The pages here put no items of their own in the action bar. */
    public void createOptionsMenu(Menu menu) {
    }

    public boolean itemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && stack.size() > 1) {
            goBack();
            return true;
        }
        return false;
    }
}
