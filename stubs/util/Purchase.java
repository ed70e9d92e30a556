// Stand-in for the in-app billing sample's Purchase: a plain local stand-in; nothing is bought here.
package util;

public class Purchase {
}
