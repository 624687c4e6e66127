package com.vivo.unionsdk.open;

/*
 * Stand-in for the sign-in and billing service's SDK, which is not part of this project.
 */
public class VivoRoleInfo {
}
