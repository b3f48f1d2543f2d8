package k3

/** kotlin.NoWhenBranchMatchedException. */
class c_2 : NoWhenBranchMatchedException()
