package app.savestate

/** The state that stands for "no super state" (AbsSavedState.EMPTY_STATE). */
class EmptySavedState : AbstractSavedState()
