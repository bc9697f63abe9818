/*
 * Only holds RewardItem, an immutable reward type and amount, such as video and 1.
 */
package com.obtador.ads;

public class NathRewardedAds {
    public static class RewardItem {
        public final String type;
        public final int amount;

        public RewardItem(String type, int amount) {
            this.type = type;
            this.amount = amount;
        }
    }
}
