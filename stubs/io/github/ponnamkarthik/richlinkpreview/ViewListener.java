// Stand-in for the rich link preview library, which no registry here serves: see RichLinkView.
package io.github.ponnamkarthik.richlinkpreview;

public interface ViewListener {

    void onSuccess(boolean status);

    void onError(Exception e);
}
