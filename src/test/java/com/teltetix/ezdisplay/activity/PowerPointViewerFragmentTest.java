package com.teltetix.ezdisplay.activity;

import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.Context;
import android.widget.ListView;

import com.lanrobex.office.powerpoint.view.PresentationView;
import com.teltetix.ezdisplay.filelist.FileListAdapter;
import com.teltetix.ezdisplay.resources.IdRes;
import com.teltetix.ezdisplay.resources.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/** The documents tab opens a .pptx in the PowerPoint viewer; a conversion that fails goes back to the list. */
@RunWith(RobolectricTestRunner.class)
public class PowerPointViewerFragmentTest extends StandInHub {

    private Fragment shown() {
        idle();
        return hub.getFragmentManager().findFragmentById(IdRes.root_view);
    }

    @Test
    public void pptxShowsTheViewerAndAFailedConversionGoesBack() throws Exception {
        File docs = temp.newFolder("docs");
        Files.copy(new File("src/test/resources/ppt/sample.pptx").toPath(), new File(docs, "sample.pptx").toPath());
        RuntimeEnvironment.getApplication().getSharedPreferences("com.teltetix.ezdisplay.activity.DocViewerFragment",
                Context.MODE_PRIVATE).edit().putString("last_visited_folder", docs.getPath()).commit();
        openTab(ResourceIds.title_doc_viewer);
        FileListFragment list = (FileListFragment) shown();
        FileListAdapter adapter = (FileListAdapter) list.getListAdapter();
        ListView view = list.getListView();
        for (int i = 1; i < adapter.getCount(); i++) {
            if ("sample.pptx".equals(adapter.getFileAt(i).getName())) {
                view.performItemClick(view.getAdapter().getView(i, null, view), i, i);
            }
        }
        hub.getFragmentManager().executePendingTransactions();
        final PowerPointViewerFragment viewer = (PowerPointViewerFragment) hub.getFragmentManager().findFragmentById(IdRes.root_view);
        assertTrue(viewer.getView().findViewById(IdRes.content) instanceof PresentationView);
        // the converter is not in the build: the session reports the failure and the viewer goes back to the list
        assertTrue(await(new Callable<Boolean>() {
            public Boolean call() {
                return hub.getFragmentManager().findFragmentById(IdRes.root_view) instanceof FileListFragment;
            }
        }));
    }
}
