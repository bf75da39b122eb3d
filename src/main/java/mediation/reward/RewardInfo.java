package mediation.reward;

/**
 * The reward an own rewarded ad grants, as handed to AdEventAdapter.onReward.
 */
public class RewardInfo {
}
