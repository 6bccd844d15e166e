/*
 * Named marker object compared by identity; toString wraps the name in angle brackets, so CLOSED
 * prints as <CLOSED>.
 */
package app.concurrent;

public final class Symbol {
    public final String name;

    public Symbol(String str) {
        this.name = str;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append('<');
        sb.append(this.name);
        sb.append('>');
        return sb.toString();
    }
}
