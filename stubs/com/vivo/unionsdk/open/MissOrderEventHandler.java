package com.vivo.unionsdk.open;

import java.util.List;

/*
 * Stand-in for the sign-in and billing service's SDK, which is not part of this project.
 */
public interface MissOrderEventHandler {
    void process(List orders);
}
