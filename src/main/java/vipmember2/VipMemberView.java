/*
 * Screen contract for the VIP member page. Callers push the title, loading state, member data,
 * banners and errors into it, forward activity results, and read back the current tab and member
 * code.
 */
package vipmember2;

import android.content.Context;
import android.content.Intent;

import com.torlanix.data.model.brivanor.VipMemberDataRoot;

import java.util.List;

import model.TraceSalePageItem;

public interface VipMemberView {

    void showTitle(String title);

    void showError(String contentStr);

    void refresh();

    void handleActivityResult(int requestCode, int resultCode, Intent data);

    void setLoading(boolean isLoading);

    void showMemberData(VipMemberDataRoot data);

    void showBanners(List<TraceSalePageItem> banners);

    void onResume();

    int getCurrentTab();

    String getMemberCode();

    void openBrivaNor(Context ctx);
}
