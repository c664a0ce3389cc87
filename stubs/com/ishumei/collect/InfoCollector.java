// Stand-in for the Shumei SDK's collector interface (vendor library, not served): one collector's entries for the given flags.
package com.ishumei.collect;

import java.util.Map;

public interface InfoCollector {
    Map<String, Object> collect(int flag);
}
