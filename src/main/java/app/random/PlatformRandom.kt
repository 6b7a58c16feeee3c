package app.random

import java.util.Random

/** A source of the platform's [Random]; subclasses decide which instance a caller gets. */
abstract class PlatformRandom {
    abstract fun random(): Random
}
