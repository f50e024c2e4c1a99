// Stand-in for Baidu Trace SDK's QueryCacheTrackResponse.
package com.baidu.trace.api.track;

import com.baidu.trace.model.BaseResponse;

import java.util.List;

public class QueryCacheTrackResponse extends BaseResponse {
    private final List<CacheTrackInfo> result;

    public QueryCacheTrackResponse(int status, String message, List<CacheTrackInfo> result) {
        super(status, message);
        this.result = result;
    }

    public List<CacheTrackInfo> getResult() {
        return result;
    }
}
