// Stand-in for Play services' Feature (the type of ApiCall's required features).
package feature;

public class Feature {
}
