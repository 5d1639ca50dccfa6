// Stand-in for the reward the ad mediation SDK grants after a reward video; the app reads nothing of it.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
