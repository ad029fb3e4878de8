/*
 * Holds a Lottie path value, an ItemCollection, and parser- and list-based tokens as a
 * ContentModel; every field but started is final and set once by the twelve-argument constructor.
 */
package app.typetoken;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.animatable.AnimatablePathValue;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.layer.BaseLayer;

public final class RequestConfig implements ContentModel {

    public boolean started = false;
    public final AnimatablePathValue dataSource;
    public final ItemCollection resolver;
    public final ParserTypeToken fetcher;
    public final ListTypeToken loader;
    public final ParserTypeToken decoder;
    public final ListTypeToken encoder;
    public final ListTypeToken validator;
    public final ListTypeToken reporter;
    public final ListTypeToken writer;
    public final ListTypeToken listTypeToken;
    public final ListTypeToken listTypeToken2;
    public final ListTypeToken mediator;



    /**
     * Every argument is null here, so all twelve final fields stay null.
     */
    public RequestConfig() {
        this(null, null, null, null, null, null, null, null, null, null, null, null);
    }


    @Override
    public final Content toContent(LottieDrawable lottieDrawable, LottieComposition lottieComposition, BaseLayer format) {

        return null;
    }

    /**
     * Parameter order differs from the field names: parser and mapper fill listTypeToken and
     * listTypeToken2, and the last two arguments go to mediator and then writer, so callers must
     * pass them in that order.
     */
    public RequestConfig(AnimatablePathValue dataSource, ItemCollection resolver, ParserTypeToken fetcher, ListTypeToken loader, ParserTypeToken decoder, ListTypeToken encoder, ListTypeToken parser, ListTypeToken mapper, ListTypeToken validator, ListTypeToken reporter, ListTypeToken mediator, ListTypeToken writer) {
        this.dataSource = dataSource;
        this.resolver = resolver;
        this.fetcher = fetcher;
        this.loader = loader;
        this.decoder = decoder;
        this.encoder = encoder;
        this.listTypeToken = parser;
        this.listTypeToken2 = mapper;
        this.validator = validator;
        this.reporter = reporter;
        this.mediator = mediator;
        this.writer = writer;
    }




}
