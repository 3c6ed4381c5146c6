// Stand-in for the image loader's resource transcoder.
package j3;

import c3.b0_2;

public interface l_2 {
    b0_2 D(b0_2 resource, z2.j_2 options);
}
