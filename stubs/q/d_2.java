// Stand-in for AndroidX profile installer's diagnostics callback.
package q;

import java.io.Serializable;

public interface d_2 {
    void a();

    void c(int result, Serializable data);
}
