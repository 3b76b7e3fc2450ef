/*
 * Fragment that shows a Word document from the file_path argument inside the sketchable base
 * layout. onCreateView takes the document view's controller and asks it whether the file is
 * encrypted. If so it prompts for a password; otherwise it loads at once with a null password. An
 * IOException from that check shows the cannot-open error. The load reports back through this
 * fragment as LoadListener. Errors and wrong passwords open error dialogs whose OK button goes to
 * WordViewerCancelListener. Progress is posted to the UI thread. onResume shows the activity's
 * determinate progress bar, and onDestroy hides it and resets progress to 0.
 */
package com.teltetix.ezdisplay.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.teltetix.ezdisplay.resources.IdRes;
import com.teltetix.ezdisplay.resources.LayoutRes;
import com.teltetix.ezdisplay.resources.ResourceIds;
import com.teltetix.logging.AppLog;
import com.lanrobex.sdk.word.demo.api.DocumentView;
import com.lanrobex.sdk.word.demo.api.WordViewController;
import com.lanrobex.sdk.word.demo.api.event.LoadListener;

import java.io.File;
import java.io.IOException;

public class WordViewerFragment extends SketchableBaseFragment implements LoadListener {
    private DocumentView documentView;
    private WordViewController viewController;
    private File file;
    
	@Override
	protected int getLayoutId() {
        return LayoutRes.word_viewer;
    }
	
	/**
	 * Used with null for unencrypted files and by the password dialog's OK listener; the password
	 * is set before loadFile so this load uses it.
	 */
	void openDocument(String password) {
		viewController.setPassword(password);
		// Passing this fragment routes the load's progress, error and wrong-password results to
		// the callbacks below.
		viewController.loadFile(file.getPath(), this);
	}

	
	
	private void showErrorDialog(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
	    builder.setMessage(message);
	    builder.setPositiveButton(android.R.string.ok, new WordViewerCancelListener(this));
	    
	    AlertDialog dialog = builder.create();
	    dialog.show();
	}
	
	void showPasswordDialog () {
		final EditText text = new EditText(getActivity());
		// The transformation masks typed characters; the field itself goes to
		// WordViewerOpenListener so OK can act on what was entered.
		text.setTransformationMethod(PasswordTransformationMethod.getInstance());
		new AlertDialog.Builder(getActivity())
	     .setTitle(ResourceIds.title_please_input_the_password)
	     .setView(text)
	     .setPositiveButton(android.R.string.ok, new WordViewerOpenListener(this,text))
	     .setNegativeButton(android.R.string.cancel, new WordViewerNoOpListener(this))
	     .show();
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	View view = super.onCreateView(inflater, container, savedInstanceState);

        // The layout must contain a DocumentView under test_view, or the cast fails.
        documentView = (DocumentView) view.findViewById(IdRes.test_view);
        viewController = (WordViewController) documentView.getController();

        Bundle b = getArguments();
        // A missing file_path argument gives null, and the File constructor throws
        // NullPointerException for it.
        file = new File(b.getString("file_path"));
        try {
			if (viewController.checkEncrypted(file)) {
				showPasswordDialog();
			} else {
				openDocument(null);
			}
		} catch (IOException e) {
			showErrorDialog(getActivity().getString(ResourceIds.message_cannot_open_file));
		}
		return view;
    }

    @Override
    public void onDestroy() {
        getActivity().setProgressBarIndeterminate(false);
        getActivity().setProgressBarVisibility(false);
        // documentView comes from onCreateView, so the view must have been created before this
        // runs.
        documentView.destroy();
        // Two gc requests around runFinalization ask the VM to reclaim the destroyed document's
        // memory; the VM may ignore them.
        System.gc();
        System.runFinalization();
        System.gc();
        getActivity().setProgress(0);
        super.onDestroy();
    }

	@Override
	public void onError(String message, Throwable error) {
		// The activity check skips the dialog when the load reports after the fragment has been
		// detached.
		if (getActivity()!=null)
			showErrorDialog(getActivity().getString(ResourceIds.message_cannot_open_file));
	}

	@Override
	public void onProgressChanged(int progress) {
		if (getActivity()!=null)
			getActivity().runOnUiThread(new ActivityProgressRunnable(this,progress));
		AppLog.debug("WordViewerFragment", "notifyProgress:"+progress);
	}

	@Override
	public void onResume() {
		super.onResume();
        getActivity().setProgressBarIndeterminate(false);
        // Uses a determinate, visible progress bar and hides the spinner, so onProgressChanged
        // values show as a filled bar.
        getActivity().setProgressBarVisibility(true);
        getActivity().setProgressBarIndeterminateVisibility(false);
	}

	@Override
	public void onWrongPassword() {
		if (getActivity()!=null)
			showErrorDialog(getActivity().getString(ResourceIds.message_incorrect_password));
	}
}
