// Stand-in for the JPush API's alias/tag result callback (no JPush artefact is used).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
