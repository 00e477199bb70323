/*
 * Shows an ad as a dialog fragment whose image comes from the "bitmap" argument; a tap on the
 * image opens the "url" argument and closes the dialog, and the close view only closes it.
 */
package com.xiaomi.jr;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.xiaomi.jr.utils.DeeplinkPolicy;
import com.xiaomi.jr.utils.WebUtils;

/** An ad over the main screen: its image opens its link. */
public class AdDialog extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ad_dialog, container, false);
        // The fragment must be created with arguments holding "url" and a parcelable "bitmap";
        // both are read here.
        final String url = getArguments().getString("url");
        ImageView image = view.findViewById(R.id.ad_image);
        image.setImageBitmap(getArguments().getParcelable("bitmap"));
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A deeplink url is parsed into its own intent; any other url becomes an intent
                // aimed at LinkableActivity, which shows it as a page.
                DeeplinkPolicy.startFromActivity(getActivity(), WebUtils.isDeeplink(url) ? WebUtils.parseIntent(url)
                        : DeeplinkPolicy.buildIntent(getActivity(), url).setClass(getActivity(), LinkableActivity.class));
                // The dialog is dismissed after the launch, so it is gone when the user comes
                // back.
                dismiss();
            }
        });
        view.findViewById(R.id.ad_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
