package unnamed

/** The floating reward button: the user claims it, or dismisses its dialog. */
interface RewardListener {
    fun onClaim()
    fun onDismiss()
}
