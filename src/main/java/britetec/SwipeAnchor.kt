package britetec

/** Where a swiped row may rest: at its place, at a side's threshold, or pulled fully to a side. */
enum class SwipeAnchor {
    StartFull,
    Start,
    Center,
    End,
    EndFull,
}
