// Stand-in for the Facebook SDK: a failed Facebook step.
package com.facebook;

public class FacebookException extends RuntimeException {
}
