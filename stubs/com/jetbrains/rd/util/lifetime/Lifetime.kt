// Stand-in for the IDE's lifetimes: here a lifetime lasts as long as its block.
package com.jetbrains.rd.util.lifetime

class Lifetime {
  companion object {
    inline fun <T> using(block: (Lifetime) -> T): T = block(Lifetime())
  }
}
