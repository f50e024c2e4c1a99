// Stand-in for Baidu Trace SDK's SupplementMode (how gaps in a track are filled; the stand-in fills them with straight lines).
package com.baidu.trace.api.track;

public enum SupplementMode {
    no_supplement, straight, driving
}
