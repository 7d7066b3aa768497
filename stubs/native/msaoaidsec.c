/*
 * Stand-in for the device-id SDK's native library libmsaoaidsec.so (not served by any registry).
 * GetOaidObject loads it before calling the SDK; the stand-in SDK in stubs/com/bun does its work
 * in Java, so the library holds nothing. The build compiles it for this machine into target/native.
 */
int msaoaidsec_stand_in;
