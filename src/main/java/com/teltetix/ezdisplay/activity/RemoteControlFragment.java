/*
 * Remote control screen with six buttons that send key codes to a projector. The projector comes
 * from the "projector_info" Parcelable argument; each button gets its own listener object holding
 * this fragment, and those listeners end up in sendKey, which maps a key name to a numeric code
 * for projectorInfo.sendKeyCode. onDestroyView drops the button and vibrator references but keeps
 * projectorInfo.
 */
package com.teltetix.ezdisplay.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.teltetix.ezdisplay.resources.IdRes;
import com.teltetix.ezdisplay.resources.LayoutRes;
import com.teltetix.falcon.Falcon;

public class RemoteControlFragment extends Fragment {

    private ImageButton upButton;

    private ImageButton leftButton;
    private ImageButton rightButton;
    private ImageButton downButton;
    private ImageButton enterButton;

    private ImageButton escButton;

    /**
     * Read from the arguments in onCreateView; sendKey uses it without a null check, so keys can
     * only be sent after the view is created.
     */
    private Falcon.ProjectorInfo projectorInfo;
    
    Vibrator vibrator;

    /**
     * Names match case-insensitively, so "up" and "UP" both send code 10; a name outside the six
     * listed sends nothing.
     */
    final void sendKey(String keyName) {
        if (keyName.equalsIgnoreCase("UP")) {
            projectorInfo.sendKeyCode(10);
        } else if (keyName.equalsIgnoreCase("DOWN")) {
            projectorInfo.sendKeyCode(11);
        } else if (keyName.equalsIgnoreCase("LEFT")) {
            projectorInfo.sendKeyCode(12);
        } else if (keyName.equalsIgnoreCase("RIGHT")) {
            projectorInfo.sendKeyCode(13);
        } else if (keyName.equalsIgnoreCase("ENTER")) {
            projectorInfo.sendKeyCode(14);
        } else if (keyName.equalsIgnoreCase("ESC")) {
            projectorInfo.sendKeyCode(15);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Bundle args = getArguments();
        projectorInfo = args.getParcelable("projector_info");
        
        View rootView = inflater.inflate(LayoutRes.remote_control, container, false);
        
        // Looked up from the activity, so the fragment must be attached when the view is created.
        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);

        upButton = (ImageButton) rootView.findViewById(IdRes.btnUp);
        leftButton = (ImageButton) rootView.findViewById(IdRes.btnLeft);
        rightButton = (ImageButton) rootView.findViewById(IdRes.btnRight);
        downButton = (ImageButton) rootView.findViewById(IdRes.btnDown);
        enterButton = (ImageButton) rootView.findViewById(IdRes.btnEnter);
        escButton = (ImageButton) rootView.findViewById(IdRes.btnEsc);

        // One listener per button, each holding a reference back to this fragment.
        View.OnClickListener upClickListener = new UpClickListener(this);
        View.OnClickListener leftClickListener = new LeftClickListener(this);
        View.OnClickListener rightClickListener = new RightClickListener(this);
        View.OnClickListener downClickListener = new DownClickListener(this);
        View.OnClickListener enterClickListener = new EnterClickListener(this);
        View.OnClickListener escClickListener = new EscClickListener(this);

        upButton.setOnClickListener(upClickListener);
        leftButton.setOnClickListener(leftClickListener);
        rightButton.setOnClickListener(rightClickListener);
        downButton.setOnClickListener(downClickListener);
        enterButton.setOnClickListener(enterClickListener);
        escButton.setOnClickListener(escClickListener);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these lets the destroyed view hierarchy be released while the fragment instance
        // lives on.
        vibrator = null;
        upButton = null;
        leftButton = null;
        rightButton = null;
        downButton = null;
        enterButton = null;
        escButton = null;
    }

}
