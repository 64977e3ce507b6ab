/*
 * RxJava function that takes the fetched notification-profile response, decides which profile
 * update to send, and returns the resulting Flowable. A start at or below 0 switches every push
 * profile on and saves the list. A start below end lets the activity update the profiles for that
 * range before saving. Otherwise nothing is sent, and an empty Flowable completes at once.
 */
package app.main;

import com.torlanix.MainActivity;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.notify.NotifyProfile;
import com.torlanix.data.model.notify.NotifyProfileReturnCode;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

import java.util.Iterator;

public final class NotifyProfileSwitchFunction
        implements Function<NotifyProfileReturnCode, Publisher<ReturnCode>> {
    public final MainActivity activity;
    public final int start, end;

    public NotifyProfileSwitchFunction(MainActivity activity,
                                int start,
                                int end) {
        this.activity = activity;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Publisher<ReturnCode> apply(NotifyProfileReturnCode value) {
        MainActivity a = this.activity;
        int start = this.start;
        int end = this.end;

        Flowable<ReturnCode> flowable;
        // For example, start 0 enables every profile; start 2 with end 5 passes 2 and 5 to
        // updateNotifyProfiles; start 5 with end 5 sends nothing.
        if (start <= 0) {
            Iterator<NotifyProfile> iterator = value.Data.APPPushProfileList.iterator();
            while (iterator.hasNext()) {
                // Profiles are switched in place, so the same response object sent below carries
                // the change.
                iterator.next().switchValue = true;
            }
            flowable = TorlaNixApiClient.setNotifyProfile(value);
        } else if (start < end) {
            a.updateNotifyProfiles(start, end, value.Data.APPPushProfileList);
            flowable = TorlaNixApiClient.setNotifyProfile(value);
        } else {
            flowable = Flowable.empty();
        }
        return flowable;
    }
}
