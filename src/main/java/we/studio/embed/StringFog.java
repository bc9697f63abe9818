/*
 * Stand-in: the real class decodes the strings the code hides; this one hands back what it is
 * given, so the hidden keys and names coincide.
 */
package we.studio.embed;

class StringFog {
    static String decrypt(String data) {
        return data;
    }
}
