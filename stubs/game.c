/* Stand-in for the game's native library (libgame.so, the Cocos2d-x engine and the game's scripts
 * runtime), which GameActivity loads with System.loadLibrary("game"). It is empty: the build
 * compiles it so that the load succeeds in the tests. */
