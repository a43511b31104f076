/*
 * Static store for the pay ways, rebate flag and VIP flag, which the setters fill and the check
 * methods read. State is shared across the whole process.
 */
package pay;

import java.util.ArrayList;
import java.util.List;

/**
 * The pay ways the server offers the signed-in user (way types: 33 WeChat pay, 32 Alipay), and its
 * rebate and VIP flags.
 */
public class PayChannelUtils {

    /**
     * Never null, because setChannels replaces a null list with an empty one.
     */
    private static List<Integer> channels = new ArrayList<>();
    private static int rebate;
    private static int vip;

    public static void setChannels(List<Integer> wayTypes) {
        // A non-null list is kept as it is, not copied, so later changes to it show up in the
        // checks.
        channels = wayTypes != null ? wayTypes : new ArrayList<>();
    }

    public static void setPayChannels(List<Integer> wayTypes) {
        setChannels(wayTypes);
    }

    public static void setRebate(int isRebate) {
        rebate = isRebate;
    }

    public static void setVip(int isVip) {
        vip = isVip;
    }

    public static boolean isWechatPayEnabled() {
        // The literal is boxed to Integer, so contains looks for the value 33 and not for an
        // index.
        return channels.contains(33);
    }

    public static boolean isAlipayEnabled() {
        return channels.contains(32);
    }
}
