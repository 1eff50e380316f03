// Stand-in for the Tencent GDT ad SDK (com.qq.e), a service that can't be had: what a
// delivered template ad says about itself.
package com.qq.e.comm.pi;

public interface AdData {
    int getAdPatternType();
}
