// Stand-in for Icepick's Bundler (not served): the type of the custom-bundler map a generated
// <Class>$$Icepick injector hands to Injector.Helper.
package icepick;

public interface Bundler<T> {
}
