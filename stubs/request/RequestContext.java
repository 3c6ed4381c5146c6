// Stand-in for Glide's Context handed to a Transformation.
package request;

public class RequestContext {
}
