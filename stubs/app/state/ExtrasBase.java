// Stand-in for AndroidX lifecycle's creation extras.
package app.state;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ExtrasBase {
    public final Map extras = new LinkedHashMap();
}
