/*
 * Shows a ruler view that is created in code rather than inflated from a layout. Before that,
 * onCreate zeroes the margins of a view in the activity.
 */
package com.norvanor.tools.tool.ruler;

import app.util.StatusBarUtil;
import app.widget.ViewLayoutUtil;
import com.widgets.measure.ruler.view.RulerView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norvanor.tools.pan.R;

public class RulerFragment extends Fragment {

    public RulerView rulerView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewLayoutUtil.setMargins(
                getActivity().findViewById(R.id.u1),
                0, 0, 0, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rulerView = new RulerView(getContext());
        // Top padding equal to the status bar height keeps the ruler's content from starting
        // underneath the status bar.
        rulerView.setPadding(0, StatusBarUtil.getStatusBarHeight(getContext()), 0, 0);
        return rulerView;
    }
}
