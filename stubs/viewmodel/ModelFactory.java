// Stand-in for AndroidX lifecycle's view model factory type.
package viewmodel;

public interface ModelFactory {}
