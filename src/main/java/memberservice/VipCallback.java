package memberservice;

import com.torlanix.data.model.brivanor.VipMemberItemData;

/** Gets the VIP member items that the sign-up settings ask for. */
public interface VipCallback {
    void onVipMemberItems(VipMemberItemData data);
}
