/*
 * Declares an empty model class with no fields, methods or behaviour.
 */
package sysdata.it.androidarchitecture.model;

public class JobServiceConfig {

}
