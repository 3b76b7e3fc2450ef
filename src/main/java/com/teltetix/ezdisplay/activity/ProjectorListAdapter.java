/*
 * List adapter that shows the main list fragment's projectors. It takes the row count from the
 * fragment's projectors list and each row's data from getProjector. A row view is inflated from
 * main_list_item only when no recycled view is passed in. The first text shows the projector name,
 * or "Device" when the name is null. The second shows the host address, followed by " v" and the
 * version when one is present.
 */
package com.teltetix.ezdisplay.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltetix.ezdisplay.resources.IdRes;
import com.teltetix.ezdisplay.resources.LayoutRes;
import com.teltetix.falcon.Falcon.ProjectorInfo;

class ProjectorListAdapter extends BaseAdapter {
	final MainListFragment fragment;
	ProjectorListAdapter(MainListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.projectors.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.getProjector(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the id, so an item's id changes whenever rows shift.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// attachToRoot is false because the list view attaches the returned row itself.
			convertView = inflater.inflate(LayoutRes.main_list_item, parent, false);
        }
		ProjectorInfo info = fragment.getProjector(position);

        ((TextView) convertView.findViewById(IdRes.text1)).setText(info.getName()!=null?info.getName():"Device");
        TextView tv2 = ((TextView) convertView.findViewById(IdRes.text2));
        StringBuilder sb = new StringBuilder();
        sb.append(info.getAddress().getHostAddress());
        // With a null version the second line holds only the host address, with no version suffix.
        if (info.getVersion()!=null) {
        	sb.append(" v"+info.getVersion());
        }
        tv2.setText(sb.toString());
		return convertView;
	}
}
