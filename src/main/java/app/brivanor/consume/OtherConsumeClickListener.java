/*
 * Turns a tap on a store consume row into navigation to the other-consumption screen, carrying the
 * list that was bound to that row.
 */
package app.brivanor.consume;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.torlanix.brivanor.BrivanorOtherConsumeFragment;
import com.torlanix.brivanor.models.MemberConsumeInfo;

import java.util.ArrayList;

import navigator.FragmentLauncher;

/**
 * Opens BrivanorOtherConsumeFragment and hands it the full consume list of the clicked row.
 */
public class OtherConsumeClickListener implements View.OnClickListener {

    public final ConsumeViewHolder.CustomViewHolder holder;

    public OtherConsumeClickListener(
            ConsumeViewHolder.CustomViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Context and list are read from the holder at click time, so a recycled holder passes
        // whatever it was last bound to.
        Context context = this.holder.context;
        ArrayList<MemberConsumeInfo> consumeList = this.holder.consumeList;
        Bundle bundle = new Bundle();
        // The receiving fragment must read the list under this exact key.
        bundle.putParcelableArrayList("brivanor.other.comsume.data", consumeList);
        FragmentLauncher launcher = FragmentLauncher.create(BrivanorOtherConsumeFragment.class);
        launcher.arguments = bundle;
        launcher.start(context);
    }
}
