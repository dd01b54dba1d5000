package unnamed

/** Settings of the floating reward button (DpRewardView); none read yet. */
class RewardConfig
