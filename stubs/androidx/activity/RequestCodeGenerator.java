// Stand-in for AndroidX's request code candidates: random ints from 0x10000 up.
package androidx.activity;

import java.util.Random;

import kotlin.jvm.functions.Function0;

public final class RequestCodeGenerator implements Function0 {
    private final Random random = new Random();

    @Override
    public Object invoke() {
        return random.nextInt(Integer.MAX_VALUE - 0x10000 + 1) + 0x10000;
    }
}
